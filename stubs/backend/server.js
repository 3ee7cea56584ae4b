// Stand-in for the app's HTTP backend, which is not available: it answers the calls of
// parseLogin.UserLogin, UserRegister, MasaLogin, KategoriSorgu, UrunSorgu, YakinIsletmelerSorgu
// and SiparisGonder (POST /<method name>, JSON body) from seed.json, and keeps new users and
// orders in memory. GET /siparisler lists the stored orders.
// Start: node stubs/backend/server.js   (PORT, default 8088, on 127.0.0.1)
const http = require('http');
const fs = require('fs');
const path = require('path');

const veri = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
veri.siparisler = [];
const PORT = Number(process.env.PORT || 8088);

const hata = (mesaj) => ({ sonuc: '0', sonucmesaji: mesaj });
const kurus = (tutar) => Math.round(tutar * 100) / 100;

// İki nokta arasındaki büyük daire uzaklığı, km
function mesafeKm(enlem1, boylam1, enlem2, boylam2) {
  const rad = Math.PI / 180;
  const a = Math.sin((enlem2 - enlem1) * rad / 2) ** 2 +
      Math.cos(enlem1 * rad) * Math.cos(enlem2 * rad) * Math.sin((boylam2 - boylam1) * rad / 2) ** 2;
  return 6371 * 2 * Math.asin(Math.sqrt(a));
}

const islemler = {
  kullanicigirisi(g) {
    const k = veri.kullanicilar.find((k) => k.user_name === g.user_name);
    if (!k || k.password !== g.password) return hata('Kullanıcı adı veya parola yanlış');
    const { user_name, user_id, phone_number, password, phone_imei } = k;
    return { sonuc: '1', userdata: [{ user_name, user_id, phone_number, password, phone_imei }] };
  },

  kullanicikayit(g) {
    if (veri.kullanicilar.some((k) => k.user_name === g.user_name)) return hata('Bu kullanıcı adı alınmış');
    const user_id = String(Math.max(0, ...veri.kullanicilar.map((k) => Number(k.user_id))) + 1);
    veri.kullanicilar.push({
      user_id, user_name: g.user_name, password: g.password,
      phone_number: g.phone_number || '', phone_imei: g.phone_imei || '',
      ad: g.ad || '', soyad: g.soyad || '', adres: g.adres || '',
    });
    return { sonuc: '1' };
  },

  connectmasa(g) {
    const m = veri.masalar.find((m) => m.masa_kodu === g.masa_kodu);
    if (!m) return hata('Masa kodu bulunamadı');
    const i = veri.isletmeler.find((i) => i.isletme_id === m.isletme_id);
    return { sonuc: '1', userdata: [{ isletme_id: i.isletme_id, isletme_adi: i.isletme_adi, masa_id: m.masa_id, masa_no: m.masa_no }] };
  },

  kategorial(g) {
    const kategoridata = veri.kategoriler.filter((k) => k.isletme_id === g.isletme_id)
        .map(({ kategori_id, kategori_adi, kategori_resimURL }) => ({ kategori_id, kategori_adi, kategori_resimURL }));
    return { sonuc: '1', kategoridata };
  },

  urunal(g) {
    const urundata = veri.urunler.filter((u) => u.isletme_id === g.isletme_id && String(u.kategori_id) === String(g.kategori_id));
    return { sonuc: '1', urundata };
  },

  yakinisletmelerial(g) {
    const isletmedata = veri.isletmeler.map((i) => ({
      isletme_adi: i.isletme_adi,
      distance: mesafeKm(g.latitude, g.longitude, i.enlem, i.boylam),
      doluluk: i.doluluk,
      masa_kodu: veri.masalar.find((m) => m.isletme_id === i.isletme_id).masa_kodu,
    })).sort((a, b) => a.distance - b.distance);
    return { sonuc: '1', isletmedata };
  },

  siparisgonder(g) {
    if (!veri.masalar.some((m) => m.masa_id === g.masaid && m.isletme_id === g.isletmeid)) return hata('Masa bulunamadı');
    const satirlar = [];
    for (const s of g.siparisdetay || []) {
      const u = veri.urunler.find((u) => u.urun_id === String(s.urunid) && u.isletme_id === g.isletmeid);
      if (!u) return hata('Ürün bulunamadı: ' + s.urunid);
      satirlar.push({ urunid: u.urun_id, urun_adi: u.urun_adi, urunadet: s.urunadet, tutar: kurus(u.urun_fiyat * s.urunadet) });
    }
    if (satirlar.length === 0) return hata('Sepet boş');
    const siparis = {
      siparis_id: String(veri.siparisler.length + 1),
      userid: g.userid, masaid: g.masaid, isletmeid: g.isletmeid, timestamp: g.timestamp,
      teslim_alan: g.teslim_alan, odeme_turu: g.odeme_turu, musteri_notu: g.musteri_notu,
      satirlar, toplam: kurus(satirlar.reduce((t, s) => t + s.tutar, 0)),
    };
    veri.siparisler.push(siparis);
    return { sonuc: '1', siparis_id: siparis.siparis_id };
  },
};

http.createServer((istek, cevap) => {
  let govde = '';
  istek.setEncoding('utf8');
  istek.on('data', (parca) => { govde += parca; });
  istek.on('end', () => {
    const ad = istek.url.split('?')[0].replace(/^\/+/, '');
    let sonuc;
    if (istek.method === 'GET' && ad === 'siparisler') {
      sonuc = veri.siparisler;
    } else if (istek.method === 'POST' && Object.hasOwn(islemler, ad)) {
      try {
        sonuc = islemler[ad](JSON.parse(govde || '{}'));
      } catch (e) {
        sonuc = hata('Geçersiz istek');
      }
    } else {
      cevap.writeHead(404);
      cevap.end();
      return;
    }
    cevap.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    cevap.end(JSON.stringify(sonuc));
  });
}).listen(PORT, '127.0.0.1', () => console.log('backend stand-in on http://127.0.0.1:' + PORT + '/'));
